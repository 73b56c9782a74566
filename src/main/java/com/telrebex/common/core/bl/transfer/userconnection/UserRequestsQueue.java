package com.telrebex.common.core.bl.transfer.userconnection;

/**
 * The pending requests of one subscriber on one connection, keyed by request URL.
 */
public interface UserRequestsQueue
{
    /**
     * @return false, leaving the queue unchanged, when a request with the same URL is queued
     */
    boolean addRequest(UserRequestData req);

    UserRequestData findRequest(String requestUrl);

    UserRequestData removeRequest(String requestUrl);

    UserRequestData[] getRequests();

    /** Empties the queue and returns what it held. */
    UserRequestData[] clearRequests();
}
