/*
 * Repository around a single remote data source fixed at construction; null throws from Kotlin's
 * parameter null check before the field is assigned, and getRemoteDataSource returns that same
 * instance.
 */
package repository;

import com.fm.common.krepository.IRemoteDataSource;
import com.fm.common.krepository.IRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 远程数据仓库
 * @param <T> 远程数据源
 */
public class RemoteRepository<T extends IRemoteDataSource> implements IRepository {

    public @NotNull
    final T remoteDataSource;

    public RemoteRepository(@NotNull T remoteDataSource) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    public final @NotNull T getRemoteDataSource() {
        return this.remoteDataSource;
    }
}
