package com.galsaza.service;

/**
 * Receives the speaker's Douban sign-in (getLoginInfo:douban).
 */
public interface DoubanStateCallback extends ServiceCallback {
}
