package com.synefen;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game's base activity: the engine's game activity, nothing more.
 */
public abstract class BaseExample extends BaseGameActivity {
}
