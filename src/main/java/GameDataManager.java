/*
 * Stores the high score, the player's name and the sound and vibration switches in record stores
 * named after the MIDlet class, and loads them into fields of the owning canvas. Each record is a
 * leading true flag followed by the value, written with DataOutputStream and read back with
 * DataInputStream after the flag is skipped. Saving to a non-empty store deletes and recreates it.
 * The new record ids go into the static scoreid and nameid fields, and later reads use those ids.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class GameDataManager {
    GameCanvas owner;
    /**
     * These defaults match the order in which saveRecords adds records to a fresh store, score
     * first and then name, because MIDP record ids start at 1.
     */
    static int nameid = 2;
    static int scoreid = 1;
    String nameStr = "";
    String nameval;
    int scoreval;

    boolean moving = false;

    static RecordStore recordset;
    byte[] namedata;
    byte[] scoredata;
    /**
     * The constructor sets this and both settings names, so it must run before any load or save.
     */
    static String RSNAME;

    char[][] chars;
    boolean movedown;
    static RecordStore recordsettings;
    static String SndSettingsDb = "ste";
static String VibSettingsDb = "ste";

    GameDataManager(GameCanvas o) {
        owner = o;
        // A distinct suffix on the MIDlet class name gives one store per purpose, e.g. a class
        // TankAttack yields TankAttackData, TankAttackSNDsettings and TankAttackVBRsettings.
        RSNAME = owner.midlet.getClass().getName() + "Data";
        SndSettingsDb = owner.midlet.getClass().getName() + "SNDsettings";
        VibSettingsDb = owner.midlet.getClass().getName() + "VBRsettings";
    }

    public void GetRecords() {
        try {
            // Opening with create set to true makes the store on the first run; a new store has no
            // records, so it takes the else branch.
            recordset = RecordStore.openRecordStore(RSNAME, true);
            if (recordset.getNumRecords() > 0) {
                scoredata = recordset.getRecord(scoreid);
                DataInputStream myInputStream = new DataInputStream(new ByteArrayInputStream(scoredata));
                myInputStream.readBoolean();//to access subsequent data
                owner.rscore = myInputStream.readInt();

                namedata = recordset.getRecord(nameid);
                DataInputStream myInputStream1 = new DataInputStream(new ByteArrayInputStream(namedata));
                myInputStream1.readBoolean();//to access subsequent data
                owner.rname = myInputStream1.readUTF();
            } else {
                // With nothing saved, the name becomes null and the score 0.
                owner.rname = null;
                owner.rscore = 0;
            }
            recordset.closeRecordStore();

        } catch (RecordStoreException re) {
        } catch (IOException p) {
        }
    }

    public void saveRecords() {
        // The score comes from the owner's rscore and the name from nameStr, which the caller sets
        // before this call.
        int score = owner.rscore;
        nameval = nameStr;
        try {
            // Because create is false, the store must already exist (GetRecords creates it on its
            // first call); otherwise RecordStoreNotFoundException ends the save with nothing
            // written.
            recordset = RecordStore.openRecordStore(RSNAME, false);     //can throw the RecordStoreException
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream outputStream = new DataOutputStream(baos);

            ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
            DataOutputStream outputStream1 = new DataOutputStream(baos1);
            try {
                outputStream.writeBoolean(true);
                outputStream.writeUTF(nameval);
                namedata = baos.toByteArray();

                outputStream1.writeBoolean(true);
                outputStream1.writeInt(score);
                scoredata = baos1.toByteArray();
                // In an empty store the score is added before the name, so the two ids come out in
                // that order.
                if (recordset.getNumRecords() == 0) {
                    scoreid = recordset.addRecord(scoredata, 0, scoredata.length);
                    nameid = recordset.addRecord(namedata, 0, namedata.length);
                } else {
                    // deleteRecordStore requires the store to be closed, hence the close first;
                    // recreating the store drops the old pair, so it ends up holding just the new
                    // two records.
                    recordset.closeRecordStore();
                    RecordStore.deleteRecordStore(RSNAME);
                    recordset = RecordStore.openRecordStore(RSNAME, true);
                    scoreid = recordset.addRecord(scoredata, 0, scoredata.length);
                    nameid = recordset.addRecord(namedata, 0, namedata.length);
                }
                // The pair is read back into scoreval and nameval, so these fields hold the values
                // as actually stored.
                scoredata = recordset.getRecord(scoreid);
                DataInputStream myInputStream1 = new DataInputStream(new ByteArrayInputStream(scoredata));
                myInputStream1.readBoolean();//to access subsequent data
                scoreval = myInputStream1.readInt();

                namedata = recordset.getRecord(nameid);
                DataInputStream myInputStream = new DataInputStream(new ByteArrayInputStream(namedata));
                myInputStream.readBoolean();//to access subsequent data
                nameval = myInputStream.readUTF();

                recordset.closeRecordStore();

            } catch (IOException e) {
            }

        } catch (RecordStoreNotFoundException rnf) {
        } catch (RecordStoreException e) {
        }
    }

    /**
     * Uses the same replace-on-write scheme as saveRecords, with one flag-then-int record per
     * settings store.
     */
    public void saveSettings(int t, int s) {
                            //s==0 means off,1 means on


        try {
            // t==0 is the sound setting, otherwise the vibration setting
            String settingsName = (t == 0) ? SndSettingsDb : VibSettingsDb;
            // Because create is false, the store must already exist; getSettings opens both stores
            // with create set to true.
            recordsettings = RecordStore.openRecordStore(settingsName, false);
ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
            DataOutputStream outputStream2 = new DataOutputStream(baos2);
            try {
                outputStream2.writeBoolean(true);
                outputStream2.writeInt(s);
                scoredata = baos2.toByteArray();
                if (recordsettings.getNumRecords() == 0) {
                    // The new id overwrites the shared static scoreid, which getSettings and
                    // GetRecords then use for their reads.
                    scoreid = recordsettings.addRecord(scoredata, 0, scoredata.length);

                } else {
                    recordsettings.closeRecordStore();
                    RecordStore.deleteRecordStore(settingsName);
                    recordsettings = RecordStore.openRecordStore(settingsName, true);
                    scoreid = recordsettings.addRecord(scoredata, 0, scoredata.length);

                }
                scoredata = recordsettings.getRecord(scoreid);
                DataInputStream myInputStream2 = new DataInputStream(new ByteArrayInputStream(scoredata));
                myInputStream2.readBoolean();//to access subsequent data
                scoreval = myInputStream2.readInt();


                recordsettings.closeRecordStore();
            } catch (IOException e) {
            }
        } catch (RecordStoreNotFoundException rnf) {
        } catch (RecordStoreException e) {
        }

    }

    /**
     * Loads the sound switch and then the vibration switch into the owner. An empty or new store
     * leaves the switch on, a stored 0 turns it off and any other value turns it on.
     */
    public void getSettings() {

        try {
            recordsettings = RecordStore.openRecordStore(SndSettingsDb, true);

            if (recordsettings.getNumRecords() > 0) {
                // The record is fetched by the shared scoreid, which saveSettings and saveRecords
                // also set.
                scoredata = recordsettings.getRecord(scoreid);
                DataInputStream myInputStream1 = new DataInputStream(new ByteArrayInputStream(scoredata));
                myInputStream1.readBoolean();//to access subsequent data
                int val = myInputStream1.readInt();
                if (val == 0) {
                    owner.sndEnable = false;
                } else {
                    owner.sndEnable = true;
                }
            } else {
                owner.sndEnable = true;
            }
            recordsettings.closeRecordStore();

            recordsettings = RecordStore.openRecordStore(VibSettingsDb, true);

            if (recordsettings.getNumRecords() > 0) {
                scoredata = recordsettings.getRecord(scoreid);
                DataInputStream myInputStream1 = new DataInputStream(new ByteArrayInputStream(scoredata));
                myInputStream1.readBoolean();//to access subsequent data
                int val = myInputStream1.readInt();
                if (val == 0) {
                    owner.vibEnable = false;
                } else {
                    owner.vibEnable = true;
                }
            } else {
                owner.vibEnable = true;
            }
            recordsettings.closeRecordStore();
        } catch (RecordStoreException r) {
            // Errors are only printed, and a failure on the sound store also skips the vibration
            // store.
            System.out.println("ERROR" + r);
        } catch (IOException is) {
            System.out.println("ERROR1" + is);
        }

    }
}
