/*
 * Checks that ModuleManager reads a JSON config from the context's assets, builds each listed
 * module class under its id, and keeps modules registered beforehand. A test-only context is built
 * whose resources read from a freshly written zip, so the config exists only for this test. The
 * test polls getModule because it does not assume the load has finished when initWithConfig
 * returns. It then checks caching, missing entries, and that removeModule releases the module.
 */
package com.baidu.homework.common.module;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** F3: ModuleManager loads its config from the assets and builds the modules it names. */
@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {

    /**
     * Stores the context it was handed and counts calls in static fields, so the test can see
     * whether the manager built and released it.
     */
    public static class CounterModule implements IModule {
        /**
         * Static and never reset, so the exact counts asserted below assume no other CounterModule
         * is initialized or released in the same run.
         */
        static int inits;
        static int releases;
        Context context;

        @Override
        public void initWithContext(Context context) {
            this.context = context;
            inits++;
        }

        @Override
        public void release() {
            releases++;
        }
    }

    /** An application context whose assets are one package holding the given config file. */
    private static Context contextWithAsset(String name, String content) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "module_assets.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Entries under assets/ in the package are what AssetManager serves by name, so the
            // config opens as just name.
            zip.putNextEntry(new ZipEntry("assets/" + name));
            zip.write(content.getBytes("utf-8"));
            zip.closeEntry();
        }
        // AssetManager's no-argument constructor and addAssetPath are not public API, hence the
        // reflection that registers the zip as an asset package.
        AssetManager assets = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        final Resources res = new Resources(assets, app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration());
        // getApplicationContext returns the wrapper itself, so code that switches to the
        // application context still reads these resources; the assertSame on the module's context
        // relies on this.
        return new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Resources getResources() {
                return res;
            }
        };
    }

    @Test
    public void loadsModulesNamedInConfig() throws Exception {
        // Two entries: one loadable class, and one whose class cannot be found, which the test
        // expects to give null without stopping the other module.
        Context context = contextWithAsset("module_config.json", "{\"modules\":[{\"id\":\"counter\",\"className\":\""
                + CounterModule.class.getName() + "\"},{\"id\":\"gone\",\"className\":\"com.example.Missing\"}]}");
        ModuleManager manager = ModuleManager.getInstance();
        IModule registered = new CounterModule();
        manager.registerModule("registered", registered);
        manager.initWithConfig(context, "module_config.json");

        IModule module = null;
        // Up to 500 tries of 10 ms, about five seconds, before the assertion below fails on a null
        // module.
        for (int i = 0; i < 500 && module == null; i++) {
            Thread.sleep(10);
            module = manager.getModule("counter");
        }
        assertTrue(module instanceof CounterModule);
        assertSame(context, ((CounterModule) module).context);
        // built once, then served from the cache under its id
        assertSame(module, manager.getModule("counter"));
        assertEquals(1, CounterModule.inits);
        // a module registered before the load ran is still there
        assertSame(registered, manager.getModule("registered"));
        // not in the config, or a class that is not there
        assertNull(manager.getModule("other"));
        assertNull(manager.getModule("gone"));

        // Removing the module is expected to call its release exactly once.
        manager.removeModule("counter");
        assertEquals(1, CounterModule.releases);
    }
}
