/*
 * Holds one stored contact entry: a phone number, a name, a contact ID and an order position.
 * Equality rests on mid, contactName, phoneNumber and contactID and ignores id and order. Sorting
 * uses only order, so sorting and equality checks look at different fields.
 */
package com.pelrara.smartime2.bean.dao;

import java.util.Objects;

public class ContactData implements Comparable<ContactData> {

    private Long id;

    private int mid;

    private int order;

    private String phoneNumber;

    private String contactName;

    private long contactID;


    public ContactData(Long id, int mid, int order, String phoneNumber, String contactName, long contactID) {
        this.id = id;
        this.mid = mid;
        this.order = order;
        this.phoneNumber = phoneNumber;
        this.contactName = contactName;
        this.contactID = contactID;
    }

    public ContactData() {
    }

    /**
     * id and order take no part here, so the same contact saved twice under different ids or
     * positions compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ContactData.class != o.getClass()) {
            return false;
        }
        ContactData data = (ContactData) o;
        return Objects.equals(this.mid, data.mid) &&
                Objects.equals(this.contactName, data.contactName) &&
                Objects.equals(this.phoneNumber, data.phoneNumber) &&
                this.contactID == data.contactID;
    }

    public long getContactID() {
        return contactID;
    }

    public String getContactName() {
        return contactName;
    }

    public Long getId() {
        return id;
    }

    public int getMid() {
        return mid;
    }

    public int getOrder() {
        return order;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public int hashCode() {
        // Leaves out contactID, which equals does check; equal objects still hash alike because
        // every field hashed here is also compared in equals.
        return Objects.hash(mid, phoneNumber, contactName);
    }

    public void setContactID(long contactID) {
        this.contactID = contactID;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    // Sorts in descending order of the order field
    @Override
    public int compareTo(ContactData o) {
        // Example: with this.order 3 and o.order 5, the result is 5 - 3 = 2, which is positive, so
        // this contact sorts after o. Equal orders give 0 and leave their relative place to the
        // sort.
        return (o.getOrder() - this.order);
    }
}
