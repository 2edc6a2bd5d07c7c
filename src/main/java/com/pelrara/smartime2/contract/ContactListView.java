/*
 * Extends BluetoothDataView with contact list callbacks: one contact's detail, the whole list, an
 * empty state, added contacts, and loading on or off.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.ContactData;

import java.util.List;

public interface ContactListView extends BluetoothDataView {
    void showContactDetail(ContactData data);

    void showContactsLoading();

    void hideContactsLoading();

    void showContacts(List<ContactData> list);

    void showContactsEmpty();

    void showContactsAdded(List<ContactData> contacts);
}
