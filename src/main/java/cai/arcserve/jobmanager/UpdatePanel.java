package cai.arcserve.jobmanager;

/**
 * An option or information tab page. refresh shows (and from then on edits) the given data
 * object; setFocus puts the keyboard focus on the page's first field when its tab is chosen.
 */
public interface UpdatePanel {
    public void refresh(Object o);

    public void setFocus();
}
