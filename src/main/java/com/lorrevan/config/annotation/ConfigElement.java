/*
 * Runtime-retained annotation marking a configuration element by name and one of three type codes.
 */
package com.lorrevan.config.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 配置文件元素定义，用于注解表示
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigElement {
    int NODE = 0;
    int ATTRIBUTE = 1;
    int NODESET = 2;

    String name();

    int type();
}
