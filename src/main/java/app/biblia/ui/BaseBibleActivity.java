/*
 * Abstract base for the Bible screens; it adds nothing to BaseActivity.
 */
package app.biblia.ui;

import base.BaseActivity;

public abstract class BaseBibleActivity extends BaseActivity
{
}
