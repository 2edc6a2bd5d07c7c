package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.ContactData;

import java.util.List;

/**
 * Shows the contact list or a single contact, or clears the list.
 */
public interface ContactView extends CommonView {

    /**
     * 显示联系人名单
     * @param contacts  联系人列表
     */
    void showContactList(List<ContactData> contacts);

    /**
     * 显示联系人
     * @param data  联系人
     */
    void showContact(ContactData data);

    /**
     * 清空联系人列表
     */
    void clearContacts();

}
