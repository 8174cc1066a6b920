/*
 * Handles one non-notification broadcast for the push agent by matching its action string: it
 * restarts the agent, resubmits pending subscriptions, passes an app-token response to the push
 * client, or restores attributes after a connectivity change. An action that matches none of the
 * four strings does nothing.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.net.ConnectivityManager;
import android.os.Bundle;

import com.yahoo.platform.mobile.common.AgentController;
import com.yahoo.platform.mobile.logging.Logger;
import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class BroadcastTask extends Task {
    final PushAgentImpl agent;
    final String action;
    final Bundle extras;

    BroadcastTask(PushAgentImpl agent, DomainObject target, Object[] args, String action, Bundle extras) {
        super(target, args);

        this.agent = agent;
        this.action = action;
        this.extras = extras;
    }

    @Override
    public void execute() {
        if ("com.yahoo.snp.android.EVENT.IND".equals(action)) {
            if (Logger.logLevel <= 4) {
                // extras must be non-null for this action, since getInt is called on it directly.
                Logger.info("RTPushImpl", "PushAgent error : " + extras.getInt("result"));
            }

            // The agent is restarted only while startCount is above zero; at zero it stays
            // stopped.
            if (agent.startCount > 0) {
                AgentController.startAgent(agent.context, agent.registerConfig);
            }
        } else if ("com.yahoo.snp.android.RESET".equals(action)) {
            agent.registrar.subscribePending();
        } else if ("com.yahoo.snp.android.GET_APP_TOKEN_RSP".equals(action)) {
            agent.pushClient.onAppTokenReady(extras);
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            agent.registrar.restoreAttributes();
        }
    }
}
