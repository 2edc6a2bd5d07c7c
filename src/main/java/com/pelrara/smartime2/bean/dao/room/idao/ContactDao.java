/*
 * Declares the data access calls for ContactData rows: read them all or by mid, insert, update or
 * delete single entities, arrays or lists, and clear everything.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.ContactData;

import java.util.List;

public interface ContactDao {
    public List<ContactData> getAll();

    public List<ContactData> query(int mid);

    public void insert(ContactData... entity);

    public void update(ContactData... entity);

    public void delete(ContactData... entity);

    public void deleteAll(List<ContactData> dataList);

    public void deleteAll();

    public void insertAll(List<ContactData> dataList);
}
