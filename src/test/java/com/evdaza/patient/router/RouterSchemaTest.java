/*
 * Sets up the RouterSchema singleton with scheme patient and host com.evdaza.patient and registers
 * a goCaseDetail handler that records the action and caseId. It then checks that sendToTarget
 * returns true and calls the handler only for a link with that scheme and host and a param JSON; a
 * link to another host, or one without param, returns false and calls nothing.
 */
package com.evdaza.patient.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterSchemaTest {
    @Test
    public void dispatchesOnlyMatchingSchemeAndHost() {
        RouterSchema router = RouterSchema.getInstance();
        router.initialAction("patient", "com.evdaza.patient");
        List<String> got = new ArrayList<>();
        // Handlers are keyed by the action name inside the param JSON, and they receive its data
        // object.
        router.on("goCaseDetail", (ctx, action, data) -> got.add(action + ":" + data.optInt("caseId")));

        assertTrue(router.sendToTarget(RuntimeEnvironment.getApplication(),
                "patient://com.evdaza.patient?param={\"action\":\"goCaseDetail\",\"data\":{\"caseId\":7}}"));
        assertFalse(router.sendToTarget(RuntimeEnvironment.getApplication(),
                "patient://other.host?param={\"action\":\"goCaseDetail\",\"data\":{\"caseId\":8}}"));
        assertFalse(router.sendToTarget(RuntimeEnvironment.getApplication(), "patient://com.evdaza.patient?x=1"));
        assertEquals(1, got.size());
        assertEquals("goCaseDetail:7", got.get(0));
    }
}
