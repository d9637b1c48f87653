package app.di2

import android.app.Application
import dagger.Module
import dagger.Provides
import h0.a_2
import k0.j
import m0.b
import q0.f
import u.g0_2
import u.h
import u.r

@Module
class NetworkModule {

    /**
     * This binding is unscoped, so each injection builds a new client. The config must be finished
     * before it is passed to the builder.
     */
    @Provides
    fun provideRequestClient(context: Application): r {
        val builder = r.a_2(context)
        val configBuilder = h.a_2()
        configBuilder.k(j(callFactory = { a_2() }), g0_2::class)

        val requestConfig = configBuilder.p()
        return builder
            .f(requestConfig)
            .h(f())
            .b(1000)
            .c()
    }

}
