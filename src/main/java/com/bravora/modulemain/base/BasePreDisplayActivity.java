package com.bravora.modulemain.base;

/**
 * Binding base of the first live-view screens (BaseDisplayActivity): their video display is
 * bound under the first screens' id.
 */
public abstract class BasePreDisplayActivity extends BasePlayActivityV2 {
}
