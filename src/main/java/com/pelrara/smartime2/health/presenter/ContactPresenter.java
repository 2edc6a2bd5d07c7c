/*
 * Connects a contact list view to a contact repository. Each method either wraps a value in a
 * Flowable or asks the model for one, then applies RxSchedulers.applySchedulers and registers the
 * subscription with addDisposable. The outcome decides which view callback runs. Every callback
 * checks view for null first, so calls made after the view is gone do nothing.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.bean.dao.ContactData;
import com.pelrara.smartime2.contract.ContactDataModel;
import com.pelrara.smartime2.contract.ContactListView;
import com.pelrara.smartime2.contract.ContactView;
import com.pelrara.smartime2.repository.impl.ContactRepository;
import com.pelrara.smartime2.util.RxSchedulers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class ContactPresenter extends HealthDataPresenter<ContactDataModel, ContactListView>
        implements ContactView {

    public ContactPresenter(ContactListView view) {
        super(view);
    }

    @Override
    public void showContact(ContactData result) {
        // The contact is saved first. The view update below re-emits the same argument through
        // Flowable.just, not anything the save returns.
        model.saveContact(result);
        addDisposable(Flowable.just(result).compose(RxSchedulers.applySchedulers()).subscribe(contactData -> {
            if (contactData != null) {
                if (view != null) {
                    ((ContactListView) view).showContactDetail(result);
                }
            } else {
                if (view != null) {
                    ((ContactListView) view).hideContactsLoading();
                }
            }
        }, throwable -> {
            if (view != null) {
                ((ContactListView) view).hideContactsLoading();
            }
        }));
    }

    @Override
    public void showContactList(List<ContactData> contacts) {
        List<ContactData> results = new ArrayList<>();
        // The filter runs on the incoming list, and the value emitted below is that same contacts
        // list.
        model.filterContacts(contacts);
        addDisposable(Flowable.just(contacts).compose(RxSchedulers.applySchedulers()).subscribe(contactData -> {
            // A null or empty list, for example one of size 0, shows the loading state instead of
            // adding anything.
            if(contactData != null && contactData.size() > 0){
                if (view != null) {
                    // The results list is created fresh on each call, so the view receives a new
                    // list holding the emitted contacts.
                    results.addAll(contactData);
                    ((ContactListView) view).showContactsAdded(results);
                }
            } else {
                if (view != null) {
                    ((ContactListView) view).showContactsLoading();
                }
            }
        }, throwable -> {
            if (view != null) {
                ((ContactListView) view).showContactsLoading();
            }
        }));
    }

    @Override
    public void clearContacts() {
        // Loads the stored contacts. A non-empty list is shown; an empty result or any error ends
        // in showContactsEmpty.
        addDisposable(
            model.loadContacts().compose(RxSchedulers.applySchedulers()).subscribe(contactList -> {
                if (contactList != null && contactList.size() > 0) {
                    if (view != null) {
                        ((ContactListView) view).showContacts(contactList);
                    }
                } else {
                    if (view != null) {
                        ((ContactListView) view).showContactsEmpty();
                    }
                }
            }, throwable -> {
                if (view != null) {
                    ((ContactListView) view).showContactsEmpty();
                }
            }));
    }

    @Override
    protected ContactDataModel createModel() {
        return new ContactRepository(context);
    }
}
