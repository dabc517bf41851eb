/*
 * Supplies the two pages of the chats-and-contacts pager: position 0 is a fresh ChatsListFragment
 * titled with the chats string, and any other position is a ContactsFragment in normal mode titled
 * with the contacts string. As a state adapter, it asks getItem for a new fragment whenever a page
 * has to be created and keeps the saved state of pages that leave the screen.
 */
package com.selmenia.sosedionline.ui.chat_and_contacts;

import android.content.Context;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.chat.chatslist.ChatsListFragment;
import com.selmenia.sosedionline.ui.contacts.ContactsFragment;

public class ChatAndContactsPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;


    ChatAndContactsPagerAdapter(Context context, final FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position != 0 ? context.getString(R.string.contacts_tab) : context.getString(R.string.messages_tab_chats);
    }

    @Override
    public Fragment getItem(int position) {

        if(position == 0) {

            return ChatsListFragment.newInstance();
        } else {

            // Passing false leaves openChatMode off, so the recipient bar stays hidden on this
            // page.
            return ContactsFragment.newInstance(false);
        }
    }
}
