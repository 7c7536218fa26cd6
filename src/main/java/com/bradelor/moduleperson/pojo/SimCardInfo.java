package com.bradelor.moduleperson.pojo;

/**
 * The 4G card's traffic as the personal centre reads it from the cache; it is the main module's
 * SimCardInfo, so the 4G screen takes it as it is.
 */
public class SimCardInfo extends com.bravora.modulemain.pojo.SimCardInfo {
}
