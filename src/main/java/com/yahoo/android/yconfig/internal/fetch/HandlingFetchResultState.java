/*
 * Processes a successful fetch: reads the JSON body and parses it into experiments. It then
 * persists the raw JSON, merges the parsed experiments into the registry, records the app version
 * and reports success before moving to DONE. A failure to read the body also ends the run at DONE
 * with retries cancelled, instead of going to WaitingRetryState. Collaborators are looked up from
 * the transition context, and the same FetchContext travels through every state.
 */
package com.yahoo.android.yconfig.internal.fetch;

import android.util.Log;

import com.yahoo.android.yconfig.ConfigError;
import com.yahoo.android.yconfig.ErrorType;
import com.yahoo.android.yconfig.internal.ConfigPreferences;
import com.yahoo.android.yconfig.internal.Experiment;
import com.yahoo.android.yconfig.internal.ExperimentParser;
import com.yahoo.android.yconfig.internal.ExperimentRegistry;
import com.yahoo.android.yconfig.internal.FetchContext;
import com.yahoo.android.yconfig.internal.FetchLogger;
import com.yahoo.android.yconfig.internal.data.ExperimentData;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import statemachine.core.ControlState;
import statemachine.core.TransitionContext;

/**
 * Step: read config preferences and update the existing records
 */
public class HandlingFetchResultState implements ControlState {

    @Override
    public Object handle(Object args, TransitionContext context) {
        if (args instanceof FetchContext) {
            FetchContext fetchContext = FetchContext.class.cast(args);

            ConfigPreferences configPreferenes = context.getCollaborators().getCollaborator(ConfigPreferences.class);

            JSONObject jsonResult = null;
            List<Experiment> storedExperiments = null;
            try {
                // Only getJSON can raise the exceptions below; parseExperiments logs its own JSON
                // errors and returns a partial list.
                jsonResult = fetchContext.fetcher.getJSON();

                if (configPreferenes.isDebug()) {
                    Log.d("YCONFIG", "JSON body: " + jsonResult.toString());
                }

                ExperimentParser parser = new ExperimentParser();
                storedExperiments = parser.parseExperiments(jsonResult);
            } catch (JSONException e) {
                Log.e("YCONFIG", "Json parse error", e);
                String description = e.toString();
                ConfigError err = new ConfigError(ErrorType.NOT_VALID_JSON, description);

                FetchLogger.logFetchResult(err.getCode(), System.currentTimeMillis() - fetchContext.startTime, err.toString());

                if (fetchContext.listener != null) {
                    fetchContext.listener.onFailure(err);
                }
                // Unlike errors from FetchingState, a malformed body is not retried.
                configPreferenes.cancelRetry();
                context.transition(DoneState.class, fetchContext);
                return null;
            } catch (IOException e) {
                Log.e("YCONFIG", "IO Exception", e);
                String description = e.toString();
                ConfigError err = new ConfigError(ErrorType.IO, description);

                FetchLogger.logFetchResult(err.getCode(), System.currentTimeMillis() - fetchContext.startTime, err.toString());

                if (fetchContext.listener != null) {
                    fetchContext.listener.onFailure(err);
                }
                configPreferenes.cancelRetry();
                context.transition(DoneState.class, fetchContext);

                return null;
            }

            ExperimentData experimentData = context.getCollaborators().getCollaborator(ExperimentData.class);
            ExperimentRegistry experiments = context.getCollaborators().getCollaborator(ExperimentRegistry.class);

            // The raw JSON is persisted whole, including experiments the merge below will freeze
            // or disqualify; the write holds experimentData's monitor.
            synchronized (experimentData) {
                experimentData.storeAllExperiments(jsonResult);
            }
            
            // merge experiments and mark records that were already defaulted or read
            experiments.mergeExperiments(storedExperiments, configPreferenes);
            FetchLogger.logExperiments(experiments);

            // stores the current version
            configPreferenes.storeVersion();

            // After storeVersion, StartingState's stored-version check no longer triggers a fetch
            // until the version code rises. Clearing any scheduled retry keeps a leftover timer
            // from refetching.
            configPreferenes.cancelRetry();

            // Result code 0 marks success in the fetch log.
            FetchLogger.logFetchResult(0, System.currentTimeMillis() - fetchContext.startTime, null);

            if (fetchContext.listener != null) {
                fetchContext.listener.onSuccess();
            }
            context.transition(DoneState.class, fetchContext);
        }
        
        return null;
    }

    @Override
    public String toString() {
        return "HANDLING_FETCH_RESULT";
    }
    
}
