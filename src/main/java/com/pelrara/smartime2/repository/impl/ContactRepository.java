/*
 * Keeps the contact list in the database with an explicit order field. filterContacts replaces the
 * stored set and numbers each entry, and loadContacts reads the session user's rows back sorted by
 * that number.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.bean.dao.ContactData;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.ContactDataModel;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

/**
 * 联系人数据层实现类
 */
public class ContactRepository extends HealthDataRepositoryImpl implements ContactDataModel {

    public ContactRepository(Context context) {
        super(context);
    }

    // ===========================ContactDataModel类的方法实现===========================

    @Override
    public ContactData saveContact(ContactData data) {
        getDatabase().contactDao().insert(data);
        return data;
    }

    @Override
    public List<ContactData> filterContacts(List<ContactData> list) {
        // Clears every contact row first, so the list passed in becomes the whole stored set; an
        // empty list leaves the table empty.
        getDatabase().contactDao().deleteAll();
        for(int i=0; i<list.size(); i++) {
            ContactData contactData = list.get(i);
            // Order is 1-based by list position, so three items get 1, 2 and 3.
            contactData.setOrder(i + 1);
        }
        getDatabase().contactDao().insertAll(list);
        return list;
    }

    @Override
    public Flowable<List<ContactData>> loadContacts() {
        List<ContactData> list = getDatabase().contactDao().query(UserSession.getInstance().getUid());
        // Ascending by order, so the first entry saved by filterContacts comes first.
        Collections.sort(list, (item1, item2) -> item1.getOrder() - item2.getOrder());
        return Flowable.just(list);
    }
}
