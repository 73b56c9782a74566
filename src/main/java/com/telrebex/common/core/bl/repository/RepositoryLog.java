package com.telrebex.common.core.bl.repository;

import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

/**
 * Used to implement a repository specific log channel.
 */
public class RepositoryLog extends WrapperLog
{
	private static final String CHANNELID = "VMP_REPOSITORY";

	/**
	 * Constructor for repository log
	 * @param log default log to delegate logging operations
	 */
	public RepositoryLog( Log log )
	{
		// Every log call goes to the given log under the channel id VMP_REPOSITORY.
		super( RepositoryLog.CHANNELID, log );
	}
}
