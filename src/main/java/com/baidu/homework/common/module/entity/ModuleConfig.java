/*
 * Parsed module list with lookup by id.
 */
package com.baidu.homework.common.module.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块配置：{"modules":[{"id":"...","className":"..."}]}
 */
public class ModuleConfig {
    public List<ModuleItem> modules = new ArrayList<>();

    /**
     * A null name, a null list or no match gives null; null entries are skipped and the first of
     * duplicate ids wins.
     */
    public ModuleItem findModule(String name) {
        if (name == null || modules == null) {
            return null;
        }
        for (ModuleItem item : modules) {
            if (item != null && name.equals(item.id)) {
                return item;
            }
        }
        return null;
    }
}
