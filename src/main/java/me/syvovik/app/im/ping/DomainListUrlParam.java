/*
 * Wraps a list of domain status entries in a single public field.
 */
package me.syvovik.app.im.ping;

import java.util.ArrayList;

public class DomainListUrlParam {
    public ArrayList<DomainStatusEntry> domainList;
}
