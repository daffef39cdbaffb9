package com.pelvaren.core.navigation;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Interceptor that intercepts the navigation execution and may replace the
 * actual {@link NavigationRequest}.
 * This makes possible to alter the navigation.
 */
public abstract class NavigationInterceptor {

    /**
     * A shared static list, filled once by the static block when the class loads. getInterceptors
     * hands out this same list, not a copy, and ArrayList is not synchronized.
     */
    private static final List<NavigationInterceptor> interceptors = new ArrayList<>();

    static {
        // The built-in interceptor returns every request unchanged except those with id 55.
        interceptors.add(new NavigationInterceptor() {
            @Override
            public NavigationRequest intercept(Activity caller, NavigationRequest previous, NavigationRequest navigationRequest) {
                // A null request is returned as null.
                if (navigationRequest != null) {
                    switch (navigationRequest.getId()) {
                        // Requests with id 55 keep everything but report the given previous request
                        case 55:
                            final NavigationRequest request = navigationRequest;
                            // The wrapper delegates everything to the original request except
                            // getPrevious, which reports the previous value given to intercept.
                            return new NavigationRequest() {
                                @Override
                                public Class getTargetClass() {
                                    return request.getTargetClass();
                                }

                                @Override
                                public int getId() {
                                    return request.getId();
                                }

                                @Override
                                public NavigationRequest getPrevious() {
                                    return previous;
                                }

                                @Override
                                public Object[] getArgs() {
                                    return request.getArgs();
                                }

                                @Override
                                public NavigationRequest withArgs(Object... args) {
                                    // The call is delegated to the original, so the returned
                                    // request does not carry the replaced previous.
                                    return request.withArgs(args);
                                }

                                @Override
                                public String getName() {
                                    return request.getName();
                                }
                            };
                    }
                }
                return navigationRequest;
            }
        });
    }

    /**
     * Get all the registered interceptors
     *
     * @return The {@link NavigationInterceptor}s
     */
    public static List<NavigationInterceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * Intercept the navigation towards a {@link NavigationRequest}
     *
     * @param caller            The {@link Activity} that requests the
     *                          navigation
     * @param previous          The {@link NavigationRequest} that brought to the current one
     * @param navigationRequest The next {@link NavigationRequest}
     * @return A {@link NavigationRequest} to replace the one
     * requested by the client.
     */
    public abstract NavigationRequest intercept(final Activity caller, final NavigationRequest previous, final NavigationRequest navigationRequest);
}
