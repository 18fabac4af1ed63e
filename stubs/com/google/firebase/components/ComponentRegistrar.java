package com.google.firebase.components;

import java.util.List;

import components.Component;

/**
 * Stand-in for Firebase's component registrar: a library's list of the components it offers.
 */
public interface ComponentRegistrar {
    List<Component> getComponents();
}
