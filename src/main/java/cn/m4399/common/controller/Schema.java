package cn.m4399.common.controller;

import java.io.Serializable;

/**
 * What a launch of the SDK host shows; it travels in the launching intent, so it is Serializable.
 */
public interface Schema extends Serializable {
    int getType();
}
