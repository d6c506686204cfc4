/*
 * Lists the names in the city_names array resource in a plain ListView; a tap finishes the screen
 * with RESULT_OK and the tapped name as extra city_name.
 */
package com.fenvobex.commonuser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvobex.ipaotuitcd.R;

public class CityListAc extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] cities = getResources().getStringArray(R.array.city_names);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the same array the adapter shows, so the returned name is the row
            // that was tapped.
            setResult(RESULT_OK, new Intent().putExtra("city_name", cities[position]));
            finish();
        });
        setContentView(listView);
    }
}
