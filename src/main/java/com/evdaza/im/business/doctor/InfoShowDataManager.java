/*
 * Holds one MessageShowDataInput for team sessions and one for all other session types in a single
 * lazily created shared instance. A value set in one place can then be read back elsewhere through
 * getMessageShowDataInput.
 */
package com.evdaza.im.business.doctor;

import com.evdaza.im.business.doctor.bean.MessageShowDataInput;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class InfoShowDataManager {


    private static InfoShowDataManager mInfoShowDataManager;
    private MessageShowDataInput mP2PData;
    private MessageShowDataInput mTeamData;

    private InfoShowDataManager(){

    }

    public static InfoShowDataManager getInstance(){
        if (mInfoShowDataManager == null){
            mInfoShowDataManager = new InfoShowDataManager();
        }
        return mInfoShowDataManager;
    }

    /**
     * Only SessionTypeEnum.Team selects the team data. Any other type gets the P2P data, which
     * stays null until setP2PShowData is called.
     */
    public MessageShowDataInput getMessageShowDataInput(SessionTypeEnum sessionType){
        if (sessionType.equals(SessionTypeEnum.Team)){
            return mTeamData;
        }
        return mP2PData;
    }

    public void setTeamMessageShowData(MessageShowDataInput data){
        mTeamData = data;
    }

    public void setP2PShowData(MessageShowDataInput p2PData) {
        this.mP2PData = p2PData;
    }
}
