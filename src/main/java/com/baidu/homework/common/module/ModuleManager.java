/*
 * Keeps one shared registry of named modules. Modules get into it either by explicit registration
 * or lazily, from a JSON module config read out of the app's assets. initWithConfig loads that
 * config on a background worker. getModule checks the registry first; on a miss it creates the
 * configured class by reflection, initializes it with the saved application context and caches it.
 * The map also serves as the lock for both the registry and the one-time config load. Until the
 * background load finishes, getModule returns null for any name that was not registered.
 */
package com.baidu.homework.common.module;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.module.entity.ModuleConfig;
import com.baidu.homework.common.module.entity.ModuleItem;
import com.baidu.homework.common.net.core.http.GsonBuilderFactory;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.IoUtils;
import com.baidu.homework.common.work.TaskUtils;
import com.baidu.homework.common.work.Worker;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能模块管理器
 * <p/>
 * 1.调用 #ModuleManager#<code>{@link ModuleManager#initWithConfig(android.content.Context, String)}</code>方法加载模块信息<br>
 * 2.使用<code>{@link com.baidu.homework.common.module.ModuleManager#getModule(String moduleName)}</code>方法使用模块
 */
public class ModuleManager {

    /**
     * Created lazily by getInstance, which uses double-checked locking on the class object.
     */
    private static ModuleManager mInstance;
    private Map<String, IModule> mModuleMap = new HashMap<>();
    private Context mContext;
    private ModuleConfig mConfig;
    /**
     * Set after the first load attempt ends, even if opening or reading the asset threw
     * IOException, so later initWithConfig calls do nothing.
     */
    private volatile boolean initCompleted;

    public static ModuleManager getInstance() {
        if (mInstance == null) {
            synchronized (ModuleManager.class) {
                if (mInstance == null) {
                    mInstance = new ModuleManager();
                }
            }
        }
        return mInstance;
    }

    private ModuleManager() {

    }


    public void initWithConfig(final Context context, final String configFileName) {
        TaskUtils.doRapidWork(new Worker() {
            @Override
            public void work() {
                synchronized (mModuleMap) {
                    if (!initCompleted) {
                        // Keeps the application context rather than the caller's, because this
                        // context is later passed to every module that getModule creates.
                        mContext = context.getApplicationContext();
                        InputStream inputStream = null;
                        try {
                            inputStream = mContext.getResources().getAssets().open(
                                    configFileName);
                            // The raw asset bytes are decoded as UTF-8 before Gson maps them onto
                            // ModuleConfig.
                            String content = new String(FileUtils.readInputStream(inputStream),
                                    "utf-8");
                            mConfig = GsonBuilderFactory.createGson().fromJson(content,
                                    ModuleConfig.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            IoUtils.closeQuietly(inputStream);
                        }
                        initCompleted = true;
                    }
                }
            }
        });

    }

    public IModule getModule(String moduleName) {
        IModule module = null;
        synchronized (mModuleMap) {
            module = mModuleMap.get(moduleName);
        }
        // A registry hit is returned directly. On a miss, creation is tried only when a config has
        // already been loaded.
        if (module == null && mConfig != null) {
            ModuleItem moduleItem = mConfig.findModule(moduleName);
            if (moduleItem != null) {
                if (!TextUtils.isEmpty(moduleItem.className)) {
                    try {
                        // Class.newInstance needs an accessible no-argument constructor, otherwise
                        // InstantiationException or IllegalAccessException is thrown.
                        Class<IModule> clazz = (Class<IModule>) Class.forName(moduleItem.className);
                        if (clazz != null) {
                            module = clazz.newInstance();
                            if (module != null) {
                                module.initWithContext(mContext);
                                synchronized (mModuleMap) {
                                    // Cached under moduleItem.id, so later calls find it in the
                                    // map only when they pass that id as the name.
                                    mModuleMap.put(moduleItem.id, module);
                                }
                            }
                        }
                    } catch (ClassNotFoundException e) {
                        // Reflection failures are only printed. The method returns null and caches
                        // nothing, so the next call tries again.
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return module;
    }

    /**
     * 注册一个Module，save to 模块加载器Map
     *
     * @param moduleName
     * @param module     该模块的实例
     */
    public void registerModule(String moduleName, IModule module) {
        synchronized (mModuleMap) {
            // Replaces any module already stored under this name without calling release on the
            // old one.
            mModuleMap.put(moduleName, module);
        }
    }

    /**
     * 移除一个Module
     *
     * @param moduleName
     */

    public void removeModule(String moduleName) {
        IModule module;
        synchronized (mModuleMap) {
            module = mModuleMap.remove(moduleName);
        }
        if (module != null) {
            // Release runs outside the lock, on the instance that was just removed.
            module.release();
        }
    }
}
