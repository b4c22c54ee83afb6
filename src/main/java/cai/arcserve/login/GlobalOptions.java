package cai.arcserve.login;

/**
 * The default global preferences: written for a user on the first log-on (Preference) and read
 * back as the default map (PrefMap).
 */
public class GlobalOptions extends OptionBase
{
    public void init()
    {
        put("AutoRecoverState", true);
    }
}
