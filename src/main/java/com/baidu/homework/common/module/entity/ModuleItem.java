/*
 * One entry of the module list: an id and a class name.
 */
package com.baidu.homework.common.module.entity;

public class ModuleItem {
    public String id;
    public String className;
}
