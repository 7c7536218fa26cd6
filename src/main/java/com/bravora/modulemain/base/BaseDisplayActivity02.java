package com.bravora.modulemain.base;

/** The first screens' group view: BaseDisplayActivity bound through BasePlayActivity. */
public abstract class BaseDisplayActivity02 extends BasePlayActivity {
}
