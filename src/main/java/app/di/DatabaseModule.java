/*
 * Declares the singleton bindings for local storage: the main Room database, an in-memory cache
 * database, seven interfaces bound to their implementations, and a few shared helpers. The main
 * database is the involved part. A stored preference flag and the encryption state of the database
 * file decide whether the file is encrypted, decrypted or left as it is. The same two inputs
 * decide whether Room opens the file through an SQLCipher SupportFactory keyed with the
 * passphrase. Each bind method returns its argument unchanged, so an interface and its
 * implementation are one object.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.g0_2;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.weldatra.advodroid.cache.CacheApplicationDataBase;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.util.helpers.ProgramDataHelper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Singleton;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import app.analytics.AnalyticsTracker;
import app.channels.converters.Migrations;
import app.injection.ProgramStatePreferences;
import app.feed.repository.FeedActions;
import app.feed.repository.FeedRepository;
import app.feed.repository.FeedRepositoryImpl;
import app.program.repository.ProgramRepositoryImpl;
import app.program.repository.ProgramsRepository;
import assistant.AssistantRepository;
import assistant.AssistantRepositoryImpl;
import channel.ChannelRepository;
import channel.ChannelRepository2;
import encryption.DatabasePassphraseProvider;
import encryption.EncryptedDatabaseHelper;
import encryption.EncryptedDatabaseHelper.EncryptionState;
import profile.JobRepository;
import profile.ProfileStoreImpl;

@Module
@InstallIn(SingletonComponent.class)
public class DatabaseModule {

    @Singleton
    @Provides
    public ApplicationDataBase provideApplicationDataBase(@ApplicationContext Context context){
        char[] passphrase;
        // A flag of true asks for a plain database file, and false asks for an encrypted one.
        boolean isDecrypted = ProgramStatePreferences.getBooleanPreference("decrypt_database");
        // Migrations run in steps from schema 19 to 23. The builder is not built until after the
        // encryption decision, because the open-helper factory has to be attached before build().
        RoomDatabase.Builder<ApplicationDataBase> builder = Room.databaseBuilder(context, ApplicationDataBase.class, "room.db").addMigrations(Migrations.Companion.getMigration19To20()
                , Migrations.Companion.getMigration20To21(), Migrations.Companion.getMigration21To22(), Migrations.Companion.getMigration22To23()).e();

        DatabasePassphraseProvider databasePassphraseProvider = new DatabasePassphraseProvider();
        // The same passphrase both rewrites the file in place and keys the SupportFactory. The two
        // must match, or an encrypted file cannot be opened.
        passphrase = databasePassphraseProvider.getPassphrase(context);
        // The state is read from the file on disk, so it shows what earlier starts actually did,
        // even when the flag says otherwise.
        EncryptionState encState = EncryptedDatabaseHelper.getState(context, context.getDatabasePath("room.db"));
        // Stays null unless the file is to be opened as encrypted. Null leaves Room on its
        // default, unencrypted open helper.
        SupportFactory factory = null;
        // Encrypts, decrypts or opens the database depending on the stored flag and the file's current state
        if (!isDecrypted && encState != EncryptedDatabaseHelper.EncryptionState.ENCRYPTED) {
            // Example: the flag is false and the file is plain from an earlier start. The file is
            // encrypted here and opened with the key, and on the next start the third branch
            // applies.
            try {
                EncryptedDatabaseHelper.encrypt(context, context.getDatabasePath("room.db"), SQLiteDatabase.getBytes(passphrase));
                factory = new SupportFactory(SQLiteDatabase.getBytes(passphrase));
            } catch (Exception e) {
                e.printStackTrace();
                // If encryption fails, the flag flips to true so later starts treat the database
                // as plain, and factory stays null for this start as well.
                ProgramStatePreferences.setBooleanPreference("decrypt_database", true);
            }
        } else if (encState == EncryptedDatabaseHelper.EncryptionState.ENCRYPTED && isDecrypted) {
            // Here the file is encrypted but the flag asks for plain. It is decrypted in place,
            // and on success factory stays null, so the plain file is opened.
            try {
                EncryptedDatabaseHelper.decrypt(context, context.getDatabasePath("room.db"), SQLiteDatabase.getBytes(passphrase));
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the flag is reset to encrypted. This start opens with the
                // passphrase factory.
                ProgramStatePreferences.setBooleanPreference("decrypt_database", false);
                factory = new SupportFactory(SQLiteDatabase.getBytes(passphrase));
            }
        } else if (!isDecrypted && encState == EncryptedDatabaseHelper.EncryptionState.ENCRYPTED) {
            // The flag and the file agree on encryption, so only the keyed factory is needed. The
            // case not covered by any branch, flag true and file not encrypted, also agrees and
            // leaves factory null.
            factory = new SupportFactory(SQLiteDatabase.getBytes(passphrase));
        }
        // Without this, Room would open an encrypted file as if it were plain SQLite.
        if(factory!=null) {
            builder.openHelperFactory(factory);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    public CacheApplicationDataBase provideCacheDataBase(@ApplicationContext Context context){
        // The database is not backed by a file. Its data lives only as long as this single
        // instance, and no migrations are added because nothing persists across starts.
        RoomDatabase.Builder<CacheApplicationDataBase> builder =  Room.inMemoryDatabaseBuilder(context,CacheApplicationDataBase.class);
        return builder.build();
    }

    @Singleton
    @Provides
    public AssistantRepository bindProgramRepository(AssistantRepositoryImpl impl) {
        // Returns the implementation under its interface, so injecting AssistantRepository yields
        // the AssistantRepositoryImpl that the graph supplies.
        return impl;
    }

    @Singleton
    @Provides
    public ChannelRepository2 bindSessionStore(ChannelRepository channelRepository) {
        return channelRepository;
    }

    @Singleton
    @Provides
    public FeedRepository bindChannelStore(FeedRepositoryImpl repositoryImpl) {
        return repositoryImpl;
    }

    @Singleton
    @Provides
    public FeedActions bindChannelRepository(FeedRepository repository) {
        // Chains off bindChannelStore: FeedActions resolves to the FeedRepository binding, and
        // through it to FeedRepositoryImpl.
        return repository;
    }

    @Singleton
    @Provides
    public JobRepository bindProfileStore(ProfileStoreImpl profileStore) {
        return profileStore;
    }

    @Singleton
    @Provides
    public app.feed.FeedRepository bindTokenStore(app.feed.FeedRepositoryImpl tokenStoreImpl) {
        return tokenStoreImpl;
    }

    @Singleton
    @Provides
    public ProgramsRepository bindSyncManager(ProgramRepositoryImpl programRepository) {
        return programRepository;
    }

    @Provides
    @Singleton
    public CompositeDisposable provideCompositeDisposable(){
        // One CompositeDisposable is shared across the singleton component, so clearing or
        // disposing it affects every holder.
        return new CompositeDisposable();
    }

    @Provides
    @Singleton
    public ProgramDataHelper provideProgramDataHelper(@ApplicationContext Context context){
        return new ProgramDataHelper(context,g0_2.h()) ;
    }

    @Provides
    @Singleton
    public AnalyticsTracker provideAnalyticsTracker(){
        return new AnalyticsTracker();
    }
}
