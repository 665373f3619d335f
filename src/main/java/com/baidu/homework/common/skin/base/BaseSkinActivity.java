package com.baidu.homework.common.skin.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of the framework's activities; skinned views take their colours from its resources.
 */
public class BaseSkinActivity extends AppCompatActivity {
}
