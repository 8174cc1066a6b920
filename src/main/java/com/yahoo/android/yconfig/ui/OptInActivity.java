package com.yahoo.android.yconfig.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yahoo.android.yconfig.IdResources;
import com.yahoo.android.yconfig.LayoutResources;
import com.yahoo.android.yconfig.YConfigManager;
import com.yahoo.android.yconfig.internal.Experiment;
import com.yahoo.android.yconfig.internal.YConfigManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists every experiment defined for the app, with its variants, and lets the user opt into one
 * variant of each. OK stores the choices as overrides; Cancel leaves them.
 */
public class OptInActivity extends Activity {

    private YConfigManagerImpl manager;
    private final List<Experiment> experiments = new ArrayList<Experiment>();
    /** Experiment name to the variant the user picked. */
    private final Map<String, String> choices = new HashMap<String, String>();
    private ExperimentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.optin);
        manager = (YConfigManagerImpl) YConfigManager.getInstance(this);
        adapter = new ExperimentAdapter();
        ((ListView) findViewById(IdResources.experiment_list)).setAdapter(adapter);
        findViewById(IdResources.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Map.Entry<String, String> choice : choices.entrySet()) {
                    manager.selectVariant(choice.getKey(), choice.getValue());
                }
                finish();
            }
        });
        findViewById(IdResources.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                manager.fetchExperiments();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                showExperiments();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showExperiments() {
        experiments.clear();
        experiments.addAll(manager.getExperiments().values());
        adapter.notifyDataSetChanged();
    }

    private class ExperimentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return experiments.size();
        }

        @Override
        public Experiment getItem(int position) {
            return experiments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(LayoutResources.row_experiment, parent, false);
            final Experiment experiment = getItem(position);
            ((TextView) row.findViewById(IdResources.experiment_name)).setText(experiment.getName());
            RadioGroup group = (RadioGroup) row.findViewById(IdResources.variant_selection_group);
            group.setOnCheckedChangeListener(null);
            group.removeAllViews();
            List<String> names = new ArrayList<String>(experiment.getVariants().keySet());
            Collections.sort(names);
            String selected = choices.containsKey(experiment.getName()) ? choices.get(experiment.getName())
                    : experiment.getAssignedValue();
            for (String name : names) {
                RadioButton button = new RadioButton(parent.getContext());
                button.setText(name);
                button.setTag(name);
                group.addView(button);
                if (name.equals(selected)) {
                    group.check(button.getId());
                }
            }
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    choices.put(experiment.getName(), (String) group.findViewById(checkedId).getTag());
                }
            });
            return row;
        }
    }
}
