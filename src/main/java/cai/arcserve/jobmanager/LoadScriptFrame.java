package cai.arcserve.jobmanager;

import cai.arcserve.login.ManagerFrame;

import java.awt.Frame;

/**
 * A manager frame that can be opened on a saved job script: OpenScriptDialog creates it by class
 * name, hands it the script name and job buffer and the applet, then loads the script into it.
 */
public interface LoadScriptFrame extends ManagerFrame {
    public Frame getTopFrame();

    public void setScriptName(String theScriptName, String theJobBuffer);

    public void loadScript();
}
