package com.pelvaren.core.navigation;

public interface NavigationRequest {

    Class getTargetClass();

    /**
     * Interceptors match on this id. The built-in one rewrites the previous request for id 55.
     */
    int getId();

    NavigationRequest getPrevious();

    Object[] getArgs();

    NavigationRequest withArgs(Object... args);

    String getName();
}
