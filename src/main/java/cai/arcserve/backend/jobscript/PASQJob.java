package cai.arcserve.backend.jobscript;

/**
 * Out holder; ASQScript.createASQJob stores the job it builds in job.
 */
public class PASQJob
{
public ASQJob job;
}
