package com.yahoo.doubleplay.adapter.slideshow;

/**
 * Holds the factory that creates the fragments shown in the slideshow pager.
 */
public class FragmentFactory {
    /**
     * This field must stay declared before instance. Static initializers run in order, and the
     * instance's factory field copies defaultFactory, so swapping them would leave the factory
     * null.
     */
    private static FragmentCreator defaultFactory = new DefaultFragmentFactory();
    private static FragmentFactory instance = new FragmentFactory();
    private FragmentCreator factory = defaultFactory;

    private FragmentFactory() {
    }

    public static FragmentFactory getInstance() {
        return instance;
    }

    public FragmentCreator getFactory() {
        return factory;
    }

}
