/*
 * Stops the agent after a delay, but only if startCount is still zero when the task runs, so a
 * subscription added during the delay keeps the agent running.
 */
package com.yahoo.platform.mobile.crt.service.push;

import com.yahoo.platform.mobile.common.AgentController;
import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class DelayedStopTask extends Task {
    final PushAgentImpl agent;

    DelayedStopTask(PushAgentImpl agent, DomainObject target, Object... args) {
        super(target, args);

        this.agent = agent;
    }

    @Override
    public void execute() {
        if (agent.startCount == 0) {
            AgentController.stopAgent(agent.context);
        }
    }
}
