/*
 * Keeps strings in a named MIDP record store, one string per record, opened or created by the
 * constructor. Writes encode with writeUTF and reads decode with readUTF, so each record is a
 * two-byte length followed by the string's modified UTF-8 bytes. Most failures are swallowed: a
 * failed open leaves the store null.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class RecordStoreWrapper {

    RecordStore store = null;

    public RecordStoreWrapper(String recordStoreName) {

        /**
         * open or create the record store:
         */
        try {
            store = RecordStore.openRecordStore(recordStoreName, true);
        } catch (RecordStoreNotFoundException ex1) {

        } catch (RecordStoreFullException ex) {

        } catch (RecordStoreException ex) {

        }

    }

    /**
     * Unlike the other methods, this one lets record store exceptions reach the caller.
     */
    public void close() throws RecordStoreNotOpenException, RecordStoreException {

        store.closeRecordStore();
    }

    public int getRecordCount() {

        int recordCount = 0;
        try {
            // A closed store yields 0, the same as an empty one.
            recordCount = store.getNumRecords();
        } catch (RecordStoreNotOpenException ex1) {

        }

        return recordCount;
    }

    /**
     * append string:
     */
    public void appendString(String data) {

        ByteArrayOutputStream baOutputStream = new ByteArrayOutputStream();
        DataOutputStream doutputStream = new DataOutputStream(baOutputStream);
        try {
            doutputStream.writeUTF(data);
        } catch (IOException ex) {
            System.out.println(ex);
        }
        byte[] b = baOutputStream.toByteArray();
        try {
            // The ID assigned by addRecord is discarded; in a new store the first record gets ID
            // 1.
            store.addRecord(b, 0, b.length);
        } catch (RecordStoreException ex) {
            System.out.println(ex);
        }

    }

    /**
     * read String:
     */
    public String readString(int rid) {
        byte[] data;
        String read = "";
        try {
            data = store.getRecord(rid);
            ByteArrayInputStream baInputStream = new ByteArrayInputStream(data);
            DataInputStream dinputStream = new DataInputStream(baInputStream);

            // readUTF reads the length prefix written by writeUTF and returns exactly that string;
            // any failure, including an unknown record ID, leaves the result as the empty string.
            read = dinputStream.readUTF();
        } catch (IOException ex) {

        } catch (RecordStoreNotOpenException ex) {

        } catch (InvalidRecordIDException ex) {

        } catch (RecordStoreException ex) {

        }

        return read;
    }

    /**
     * Update
     */
    public void updateString(String updatedData, int recordId) {
        ByteArrayOutputStream baOutputStream = new ByteArrayOutputStream();
        DataOutputStream doutputStream = new DataOutputStream(baOutputStream);
        try {
            doutputStream.writeUTF(updatedData);
        } catch (IOException ex) {
            System.out.println(ex);
        }
        byte[] b = baOutputStream.toByteArray();
        try {
            // setRecord replaces the whole record, so a shorter new string leaves none of the old
            // bytes behind; an unknown recordId is ignored silently.
            store.setRecord(recordId, b, 0, b.length);
        } catch (RecordStoreNotOpenException ex) {

        } catch (InvalidRecordIDException ex) {

        } catch (RecordStoreException ex) {

        }

    }

}
