package me.syvovik.app.im.ping;

import java.util.ArrayList;

/**
 * Reply of the navigation server's server-list request: the servers to ping.
 */
public class GetServerListResponse extends ResponseBase {
    public ArrayList<ServerEntity> enabledList;
}
