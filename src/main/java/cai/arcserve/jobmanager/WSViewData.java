package cai.arcserve.jobmanager;

/**
 * Agent view choice of a workstation (agent) node, edited by WSViewPanel: 1 shows all agents,
 * 2 only the running ones (the default).
 */
public class WSViewData {
    public int theAgentView = 2;
}
