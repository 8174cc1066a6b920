package com.yahoo.android.yconfig;

/**
 * ConfigError is an entity class to encapsulate error messages of a configuration
 * fetch.
 *
 */
public class ConfigError {

    ErrorType type;
    String message;

    public ConfigError(ErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        // type must be non-null, because both toString and getCode dereference it.
        return "[Error:" + type.name() + "] " + message;
    }

    /**
     *  Returns the error code defined in this entity.
     */
    public int getCode() {
        return type.code;
    }
}
