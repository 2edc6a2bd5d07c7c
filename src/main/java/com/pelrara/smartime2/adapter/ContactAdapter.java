/*
 * Shows a reorderable contact list, with a name and a phone number on each row.
 * ItemTouchHelperCallback calls moveItem when a row is dragged and removeItem when a row is
 * swiped. Both methods change the shared list in place, tell RecyclerView exactly what changed,
 * and then call OnDataChangedListener so the owner can react to the new order or contents. The
 * listener is called without a null check, so one must be passed to the constructor.
 */
package com.pelrara.smartime2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.bean.dao.ContactData;

import java.util.Collections;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    private Context context;
    private List<ContactData> contacts;
    private OnDataChangedListener dataChangedListener;

    public void moveItem(int fromPosition, int toPosition) {
        // A move of more than one step removes the item and inserts it again, so the items in
        // between shift by one. For example, A,B,C,D moving from 0 to 2 becomes B,C,A,D. A move to
        // a neighbouring row is a plain swap, which gives the same result.
        if (Math.abs(fromPosition - toPosition) > 1) {
            ContactData preContactData = contacts.get(fromPosition);
            contacts.remove(fromPosition);
            contacts.add(toPosition, preContactData);
        } else {
            Collections.swap(contacts, fromPosition, toPosition);
        }
        // RecyclerView is notified only after the list has changed, so the animation starts from
        // data that already has the new order.
        notifyItemMoved(fromPosition, toPosition);
        dataChangedListener.onDataChanged();
    }

    public void removeItem(int position) {
        // The item is removed before notifyItemRemoved, so getItemCount already returns one less
        // when RecyclerView reads it.
        contacts.remove(position);
        notifyItemRemoved(position);
        dataChangedListener.onDataChanged();
    }

    public ContactAdapter(Context context, List<ContactData> contacts, OnDataChangedListener dataChangedListener) {
        this.context = context;
        this.contacts = contacts;
        this.dataChangedListener = dataChangedListener;
    }


    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_contact_detail, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {

        ContactData contactData = contacts.get(position);

        holder.phoneView.setText(contactData.getPhoneNumber());
        holder.nameView.setText(contactData.getContactName());
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }


    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView phoneView;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_contact_name);
            phoneView = itemView.findViewById(R.id.tv_contact_phoneNumber);
        }
    }
}
