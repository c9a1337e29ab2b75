package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity. The real one draws the native game in a GL view;
 * there is no renderer here, so it is a plain Activity.
 */
public class Cocos2dxActivity extends Activity {
}
