package com.bravora.modulemain.base;

/**
 * Binding base of the first group screen (BaseDisplayActivity02): the same screen as
 * BaseDisplayActivity, with its loading view bound here.
 */
public abstract class BasePlayActivity extends BaseDisplayActivity {
}
