package com.yahoo.mobile.client.share.account;

import com.yahoo.mobile.client.share.accountmanager.AccountErrors;
import com.yahoo.mobile.client.share.http.NetworkException;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Locale;

/**
 * Exception thrown at a specific point in the authentication
 * flow. Provides a custom error message and error code if
 * the authentication failure occurred at that point.
 *
 */
public class AccountException extends Exception {
    
    private int errorCode = AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR;
    private String errorMessage = "";
    final AccountTokenFetcher fetcher;
    
    /**
     * Creates an exception from another NetworkException
     * @param e ASDK NetworkException for this conditions
     */
    public AccountException(AccountTokenFetcher fetcher, NetworkException e){
        super();
        this.fetcher = fetcher;
        errorCode = AccountErrors.toInternalErrorCode(e.getStatusCode(), e.getErrorCode());
        errorMessage = AccountErrors.getErrorMessage(fetcher.context, errorCode);
    }
    
    /**
     * Creates an exception with a customized error code and fallback error message.
     * @param code The customized error code
     * @param message The fallback error message
     */
    public AccountException(AccountTokenFetcher fetcher, int code, String message){
        super();
        this.fetcher = fetcher;
        errorCode = code;
        errorMessage = message;
        if(Utils.isEmptyString(errorMessage)) {
            String messageFormat = AccountErrors.getErrorMessage(fetcher.context, AccountErrors.ACCOUNT_LOGIN_DEFAULT_ERROR);
            errorMessage = String.format(Locale.US, messageFormat, String.valueOf(code));
        }
    }
    
    /**
     * @return The custom error message or the default generic error message
     */
    public String getErrorMessage(){
        return errorMessage;
    }
    
    /**
     * @return The custom error code or the invalid response code
     */
    public int getErrorCode(){
        return errorCode;
    }
}
