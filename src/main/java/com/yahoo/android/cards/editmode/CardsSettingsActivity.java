package com.yahoo.android.cards.editmode;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.editmode.list.SettingsAdapter;
import com.yahoo.android.cards.editmode.ui.SettingsItem;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.CardPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards settings screen: the cards shown, in their order, then the cards the user has hidden.
 * A row's check shows or hides its card (SettingsAdapter, CheckClickListener).
 */
public class CardsSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<SettingsItem> items = new ArrayList<SettingsItem>();
        items.add(new SettingsItem("label_visible", true));
        for (String id : CardPreferences.getEnabledCardIds(CardManager.getInstance().getCardFilter())) {
            items.add(new SettingsItem(id, true));
        }
        items.add(new SettingsItem("label_hidden", false));
        for (String id : CardPreferences.getRegisteredCards()) {
            items.add(new SettingsItem(id, false));
        }
        ListView list = new ListView(this);
        list.setAdapter(new SettingsAdapter(this, LayoutIds.cards_settings_list_visible, items));
        setContentView(list);
    }
}
