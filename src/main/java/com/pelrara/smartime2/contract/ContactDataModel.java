package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.ContactData;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Adds contact storage to HealthDataApi. Contacts are saved one at a time and loaded as a list.
 */
public interface ContactDataModel extends HealthDataApi {

    /**
     * 保存联系人
     * @param data  联系人
     * @return 联系人
     */
    ContactData saveContact(ContactData data);

    /**
     * 加载联系人名单
     * @return  联系人列表
     */
    Flowable<List<ContactData>> loadContacts();

    /**
     * Returns a filtered list built from the given contacts.
     */
    List<ContactData> filterContacts(List<ContactData> list);

}
