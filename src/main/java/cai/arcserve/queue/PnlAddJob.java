/*
 * Builds an AWT panel for choosing a server and one of its job scripts: a host Choice filled from
 * the shared applet's host list, above a four-column grid of scripts. Selecting a host clears the
 * grid and reloads it from that host's job query, one row per script. Each script is appended to
 * scriptList at the same index as its grid row, so getSelectedScript can map the grid's selected
 * row back to the script object.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.queue.ASQLWScript;
import cai.arcserve.common.ThreeDLabel;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class PnlAddJob
    extends Panel
{

    public PnlAddJob(Object context, String host)
    {
        hostChoices = null;
        tlJobType = null;
        tlDescription = null;
        grid = null;
        row = 0;
        scriptList = new Vector();
        init(context, host);
    }

    /**
     * context must be a QmPanel, because the host list and user name are read through its
     * theSharedApplet field.
     */
    protected void init(Object context, String host)
    {
        this.context = context;
        setBackground(Color.lightGray);
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);
        // Anchor 18 is NORTHWEST; gridwidth -1 is RELATIVE, so the label fills every cell of the
        // row except the last.
        gbc.anchor = 18;
        gbc.insets = new Insets(5, 2, 2, 2);
        gbc.gridwidth = -1;
        Label lblHost = new Label((new StringBuffer()).append(QmTopFrame.stringManager.getString("Server")).append(QmTopFrame.stringManager.getString("msgColonOnly")).toString());
        gbl.setConstraints(lblHost, gbc);
        add(lblHost);
        Panel dummy = new Panel();
        dummy.setLayout(new BorderLayout());
        hostChoices = new Choice();
        Vector hosts = ((QmPanel)context).theSharedApplet.getHosts();
        for(int i = 0; i < hosts.size(); i++)
            hostChoices.addItem((String)hosts.elementAt(i));

        dummy.add("West", hostChoices);
        // gridwidth 0 is REMAINDER and fill 2 is HORIZONTAL, so the host panel ends the row and
        // stretches across it, while the Choice at its West edge keeps its preferred width.
        gbc.gridwidth = 0;
        gbc.weightx = 1.0D;
        gbc.fill = 2;
        gbl.setConstraints(dummy, gbc);
        add(dummy);
        gbc.fill = 0;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0D;
        Label lblJobScript = new Label(QmTopFrame.stringManager.getString("Job_Script"));
        gbc.gridwidth = 1;
        gbc.anchor = 18;
        gbl.setConstraints(lblJobScript, gbc);
        add(lblJobScript);
        MlResources res = new MlResources();
        grid = new MlGrid();
        // Column settings and cell defaults are applied in two batches while layoutFrozen is true,
        // and the grid is unfrozen only after both.
        grid.setValue("layoutFrozen", true);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        res.add("headingRows", 1);
        res.add("columns", 4);
        res.add("simpleWidths", "12c 20c 24c 30c");
        res.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");
        res.add("allowColumnResize", true);
        res.add("simpleHeadings", "User Name|Script Name|Job Type|Job Description");
        grid.setValues(res);
        res.clear();
        res.add("cellDefaults", true);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        grid.setValues(res);
        grid.setValue("layoutFrozen", false);
        gbc.weightx = 1.0D;
        gbc.weighty = 1.0D;
        gbc.gridheight = 2;
        // fill 1 is BOTH; with REMAINDER width and full weights, the grid takes the remaining
        // space.
        gbc.fill = 1;
        gbc.gridwidth = 0;
        gbl.setConstraints(grid, gbc);
        add(grid);
        // Fills the grid for the initial host; a null host leaves it empty.
        selectHost(host);
    }

    public String getSelectedHost()
    {
        return hostChoices.getSelectedItem();
    }

    public void selectHost(String host)
    {
        if(host == null)
            return;
        // If host is not one of the items, the selection stays as it was and that host's scripts
        // are loaded; getSelectedItem returns null only when the Choice has no items.
        hostChoices.select(host);
        String hostID = hostChoices.getSelectedItem();
        if(hostID == null)
        {
            return;
        } else
        {
            // Grid rows, the row counter and scriptList are cleared together, so that row indexes
            // keep matching scriptList indexes.
            grid.deleteAllRows();
            row = 0;
            scriptList.setSize(0);
            Vector scripts = QmJobView.server(context).getQmJobQuery().getJobScripts(hostID);
            grid.setValue("layoutFrozen", true);
            // A null result from getJobScripts leaves the grid empty; every row gets the applet's
            // current user name.
            for(int i = 0; scripts != null && i < scripts.size(); i++)
                addScript(((QmPanel)context).theSharedApplet.getUsername(), (ASQLWScript)scripts.elementAt(i));

            grid.setValue("layoutFrozen", false);
            // Preselects the first script, so getSelectedScript returns it before the user clicks.
            if(scripts != null && scripts.size() > 0)
                grid.selectRow(0, true);
            return;
        }
    }

    public int getNumScript()
    {
        if(scriptList == null)
            return 0;
        else
            return scriptList.size();
    }

    /**
     * Row text is the four column values joined by "|"; for example, user "user1" and script "s1"
     * give "user1|s1|<job type text>|<comments>".
     */
    private void addScript(String userName, ASQLWScript lwScript)
    {
        grid.addRows(1, row, 1);
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(userName);
        strBuf.append("|");
        strBuf.append(lwScript._scriptName);
        strBuf.append("|");
        strBuf.append(JobRecord.getJobTypeString(lwScript._jobType.intValue()));
        strBuf.append("|");
        strBuf.append(lwScript._comments);
        grid.setStrings(row, strBuf.toString());
        scriptList.addElement(lwScript);
        row++;
    }

    public ASQLWScript getSelectedScript()
    {
        int r = grid.getSelectedRow();
        // -1 means no row is selected; the size check returns null for a grid row that has no
        // matching script.
        if(r == -1 || r >= scriptList.size())
            return null;
        else
            return (ASQLWScript)scriptList.elementAt(r);
    }

    Object context;
    Choice hostChoices;
    ThreeDLabel tlJobType;
    ThreeDLabel tlDescription;
    MlGrid grid;
    /**
     * Index of the next grid row; after each addScript it equals scriptList's size.
     */
    int row;
    Vector scriptList;
}
