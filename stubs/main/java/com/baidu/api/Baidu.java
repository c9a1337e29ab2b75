package com.baidu.api;

/**
 * Stand-in for the Baidu SDK's API class: the game only declares a field of this type.
 */
public class Baidu {
}
