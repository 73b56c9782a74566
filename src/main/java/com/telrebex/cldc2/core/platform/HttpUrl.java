package com.telrebex.cldc2.core.platform;

/**
 * A URL split into its parts: scheme://[user@]host[:port]path[?query][#fragment]. Parts that are
 * absent are null; the port is the one given, else the scheme's default (80 for http, 443 for
 * https), else -1.
 */
public final class HttpUrl
{
    public final String scheme;
    public final String host;
    public final int port;
    public final String path;
    public final String query;

    private final String m_url;

    public HttpUrl(String url)
    {
        m_url = url;
        String rest = url;

        // Fragment is not part of the exposed parts.
        int hash = rest.indexOf('#');
        if (hash >= 0)
        {
            rest = rest.substring(0, hash);
        }

        String q = null;
        int qm = rest.indexOf('?');
        if (qm >= 0)
        {
            q = rest.substring(qm + 1);
            rest = rest.substring(0, qm);
        }

        String s = null;
        int colon = rest.indexOf(':');
        int slash = rest.indexOf('/');
        if (colon > 0 && (slash < 0 || colon < slash))
        {
            s = rest.substring(0, colon);
            rest = rest.substring(colon + 1);
        }

        String h = null;
        int p = -1;
        if (rest.startsWith("//"))
        {
            rest = rest.substring(2);
            int end = rest.indexOf('/');
            String authority = end < 0 ? rest : rest.substring(0, end);
            rest = end < 0 ? "" : rest.substring(end);
            int at = authority.lastIndexOf('@');
            if (at >= 0)
            {
                authority = authority.substring(at + 1);
            }
            int pc = authority.lastIndexOf(':');
            // A ':' inside an IPv6 literal ("[::1]") is not a port separator.
            if (pc >= 0 && pc > authority.lastIndexOf(']'))
            {
                String portText = authority.substring(pc + 1);
                authority = authority.substring(0, pc);
                if (portText.length() > 0)
                {
                    p = Integer.parseInt(portText);
                }
            }
            h = authority;
        }
        if (p < 0 && s != null)
        {
            if (s.equalsIgnoreCase("http"))
            {
                p = 80;
            }
            else if (s.equalsIgnoreCase("https"))
            {
                p = 443;
            }
        }

        scheme = s;
        host = h;
        port = p;
        path = rest;
        query = q;
    }

    /**
     * The URL as given.
     */
    public String toString()
    {
        return m_url;
    }
}
